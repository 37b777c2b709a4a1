package com.telvelix.dm_recyclerview.model;

/**
 * Item holding a text label.
 */
public class Label {

    private String text;

    /**
     * The text is stored as given; null is not rejected.
     */
    public Label(String text){
        this.text = text;
    }

    public String getText(){
        return this.text;
    }
}
