/*
 * Holds one filter option: a display name, the number of matching titles and a checked flag that
 * starts true. `clone` gives a separate entry with the same checked state, so the filter screen
 * can edit copies.
 */
package com.telvelix.filmography.view.person.filters;

public class FilterEntry implements Cloneable{

    private final String name;
    private final Integer count;
    private boolean checked;

    public FilterEntry(String name, int count) {
        this.name = name;
        this.count = count;
        checked = true;
    }

    @Override
    public FilterEntry clone() {
        FilterEntry clone = new FilterEntry(name, count);
        clone.setChecked(checked);
        return clone;
    }

    public Integer getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
