package com.sollevia.app.longdatv.module.home.entity;

/**
 * One row of a home grid: a header (type 52) with typeTitle/typeid, or an item (type 53) holding entity.
 */
public class HomeCategoryEntity {
    private int type;
    private String typeTitle;
    private int typeid;
    private HomeCategorySecondEntity entity;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public HomeCategorySecondEntity getEntity() {
        return entity;
    }

    public void setEntity(HomeCategorySecondEntity entity) {
        this.entity = entity;
    }
}
