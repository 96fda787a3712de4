/*
 * What a forum screen shows: ITEM once an item of it is opened (ReactionLambda sets it).
 */
package model

enum class ForumState {
    ITEM
}
