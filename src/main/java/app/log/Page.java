/*
 * Describes a page by its title, its path and a JSON form.
 */
package app.log;

import org.json.JSONObject;

public interface Page {

    String title();

    JSONObject toJson();

    String path();
}
