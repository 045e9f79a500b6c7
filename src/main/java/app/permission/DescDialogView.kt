package app.permission

/**
 * A shown permission rationale that can be closed once the system permission result arrives.
 */
interface DescDialogView {
  fun close()
}
