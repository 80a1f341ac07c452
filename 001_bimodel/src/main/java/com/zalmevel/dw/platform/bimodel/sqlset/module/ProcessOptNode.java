package com.zalmevel.dw.platform.bimodel.sqlset.module;

import java.io.Serializable;

public abstract class ProcessOptNode extends OptNode implements Serializable {

    
    /**
     * All ProcessOptNode instances compare equal when both sides agree through canEqual, because
     * no fields are compared.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ProcessOptNode)) return false;
        final ProcessOptNode other = (ProcessOptNode) o;
        if (!other.canEqual((Object) this)) return false;
        return true;
    }
    
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof ProcessOptNode;
    }
    
    @Override
    public int hashCode() {
        // Constant hash to match equals, which treats all instances as equal.
        int result = 1;
        return result;
    }
    
    @Override
    public String toString() {
        return "ProcessOptNode()";
    }
}
