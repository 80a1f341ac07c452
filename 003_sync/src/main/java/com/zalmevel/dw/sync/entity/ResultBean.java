/*
 * Wraps a response payload together with an action message. The message defaults to the SUCCESS
 * text, so a bean built from data alone reports success, while one built from a string carries
 * that string and leaves data null.
 */
package com.zalmevel.dw.sync.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@NoArgsConstructor
public class ResultBean implements Serializable {
    private Object data;
    private String actionMsg = ActionMessage.SUCCESS.getMessage();

    public ResultBean(Object data){
        this.data = data;
    }
    public ResultBean(String actionMsg){
        this.actionMsg = actionMsg;
    }


    /**
     * Shape.OBJECT makes Jackson serialize a constant as an object of its properties, such as
     * message, instead of as its name.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonFormat(shape = JsonFormat.Shape.OBJECT)
    public enum ActionMessage {
        SUCCESS("ok"),
        FAILED("fail");

        @Getter
        private String message;

        ActionMessage(String message){
            this.message = message;
        }

    }
}
