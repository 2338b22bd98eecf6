/*
 * Selects ContractionCursorLoader's filter: NEW for upcoming or open rows, OLD for finished ones.
 */
package cn.elroria.upontu.contractionrecorder.database;

public enum LoadMode {
    NEW, OLD
}
