/*
 * Has no members, so any JSON parsed into it keeps no values.
 */
package orange.com.orangesports_library.model;

public class CrowdListModel {
}
