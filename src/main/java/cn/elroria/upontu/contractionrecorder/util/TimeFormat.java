package cn.elroria.upontu.contractionrecorder.util;

/**
 * The text formats of times. DATABASE is stored in the contractions table and compared as text in
 * SQL, so it has to sort as text; TIMESTAMP names the saved report images.
 */
public enum TimeFormat {
    /**
     * Fixed width with the largest unit first, so text order is time order.
     */
    DATABASE("yyyy-MM-dd HH:mm:ss"),
    TIMESTAMP("yyyyMMdd_HHmmss");

    final String pattern;

    TimeFormat(String pattern) {
        this.pattern = pattern;
    }
}
