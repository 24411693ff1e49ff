/*
 * Holds an int page index and two flags, edit and changed, each with a plain getter and setter. A
 * new instance reads page 0 with both flags false, until the setters change them.
 */
package com.sollevia.app.longdatv.module.mine.entity;

public class RxBusVideoHisEntity {
    private int currentPage;
    private boolean edit;
    private boolean changed;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
