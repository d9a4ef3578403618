package flc.ast.bean;

/** A day of the punch card's week: its week-day name, its "dd" day number, and whether it is punched. */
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
