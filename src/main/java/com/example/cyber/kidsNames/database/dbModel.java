package com.example.cyber.kidsNames.database;

import java.io.Serializable;

/**
 * One row of the names table. Serializable, since lists of it travel to the detail pagers in a
 * Bundle.
 */
public class dbModel implements Serializable
{
    /**
     * Every field must stay a serializable type, as these primitives and Strings are, or putting a
     * list of rows in a Bundle fails.
     */
    private int id;
    private String name;
    private String meaning;
    private String urdu;
    private int favourite;
    private String gender;
    private int itemPosition;

    /**
     * There is no equals or hashCode, so two rows with the same id are still different objects in
     * a list.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    // No query fills it, so it stays null
    public String getUrdu() {
        return urdu;
    }

    public int getFavourite() {
        return favourite;
    }

    public void setFavourite(int favourite) {
        this.favourite = favourite;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }
}
