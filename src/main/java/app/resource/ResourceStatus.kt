/*
 * The state a Resource reports: success, error or loading.
 */
package app.resource

enum class ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING
}
