/*
 * Two enum constants, L0 and L1, carrying the int values 0 and 1.
 */
package app.log;

public enum Level {

    L0(0), L1(1);

    public final int value;

    Level(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
