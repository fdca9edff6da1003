/*
 * Holds process-wide static state (a cursor, two row lists that start empty, a string array and a
 * flag) plus the row and row-list types those lists use.
 */
package ons.akhy.javaprogramsapp.variabledeclarations;

import android.database.Cursor;

import java.util.HashMap;
import java.util.LinkedList;

public class DataVariables {

    public static Cursor cursor;

    public static RowList tutorContentTableResult = new RowList();

    public static RowList searchTutorContentTable = new RowList();

    public static String[] content_ShortHeading;

    /**
     * Boxed, so it stays null until assigned and unboxing it earlier throws NullPointerException.
     */
    public static Boolean exportAllPrgs;

    /**
     * One row, mapping string keys to values of any type.
     */
    public static class Row extends HashMap<String, Object> {
        private static final long serialVersionUID = 1L;
    }

    public static class RowList extends LinkedList<Row> {
        private static final long serialVersionUID = 1L;
    }
}
