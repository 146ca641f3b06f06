/*
 * One call-log row held as public mutable fields that the constructor sets; type is a plain int
 * whose meaning is left to callers.
 */
package com.Utility.Calllog;

public class CalllogListItem {
    public int id;
    public String name;
    public String mobilenumber;
    public String date;
    public int type;

    public CalllogListItem(int id, String name, String mobilenumber, String date, int type) {
        this.id = id;
        this.name = name;
        this.mobilenumber = mobilenumber;
        this.date = date;
        this.type = type;
    }
}
