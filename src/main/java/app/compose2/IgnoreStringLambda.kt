/*
 * A shared singleton (String) -> Unit that accepts any string and does nothing.
 */
package app.compose2

object IgnoreStringLambda : (String) -> Unit {
  override fun invoke(it: String) {
  }
}
