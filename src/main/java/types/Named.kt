/*
 * A ContentFragment that also provides a display string through getLabel.
 */
package types

interface Named<T>: ContentFragment {
    fun getLabel(): String
}
