/*
 * One name and value of a form request.
 */
package com.tt.ug.le.game;

public final class FormParam {

    final String name;
    final String value;

    public FormParam(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
