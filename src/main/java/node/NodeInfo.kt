/*
 * A node met while traversing the Compose node tree: whether it matches the search and whether
 * its subtree is to be skipped.
 */
package node

interface NodeInfo {
    val matched: Boolean
    val skip: Boolean
}
