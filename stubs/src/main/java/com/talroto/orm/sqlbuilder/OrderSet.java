/* Stand-in for the talroto framework (com.talroto.orm), written for JCDP from its callers. */
package com.talroto.orm.sqlbuilder;

/** ORDER BY of a list query: a column (or expression) and its direction. */
public class OrderSet {
    private String orderField;
    private boolean descended;

    public OrderSet(String orderField, boolean descended) {
        this.orderField = orderField;
        this.descended = descended;
    }

    public String getOrderField() {
        return orderField;
    }

    public void setOrderField(String orderField) {
        this.orderField = orderField;
    }

    public boolean isDescended() {
        return descended;
    }

    public void setDescended(boolean descended) {
        this.descended = descended;
    }
}
