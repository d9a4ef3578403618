/*
 * One weekday cell: a label, a number text that identifies the entry in the punch-card store, and
 * a mutable selected flag.
 */
package flc.ast.bean;

public class WeekBean {
    private final String week;
    private final String num;
    private boolean selected;

    public WeekBean(String week, String num) {
        this.week = week;
        this.num = num;
    }

    public String getWeek() {
        return week;
    }

    public String getNum() {
        return num;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
