/*
 * Stand-in for the maker's user library: only the employee members this project calls.
 */
package com.zalmevel.teams.domain.user;

import lombok.Data;

import java.io.Serializable;

@Data
public class SimpleEmployee implements Serializable {

    private Long id;
    private String tenantKey;
}
