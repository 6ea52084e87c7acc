/*
 * Supplies a map of header names to values for a given Level.
 */
package app.log;

import java.util.HashMap;

public interface HeaderProvider {

    HashMap<String, String> getHeaders(Level level);
}
