/*
 * The flow type the Room queries return: a cold flow that emits the query result again whenever
 * one of its tables changes.
 */
package flow

typealias EntityListFlow<T> = kotlinx.coroutines.flow.Flow<T>
