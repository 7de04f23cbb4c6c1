/*
 * Lists the display states a chord diagram can take.
 */
package unnamed

enum class DiagramState {

    PREVIOUS, CURRENT, NEXT, CLOSEST_NEXT, REPEATED, PINNED, NOT_PINNED, NONE,
}
