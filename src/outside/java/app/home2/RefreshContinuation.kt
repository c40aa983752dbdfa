/*
 * Delegates a refresh to the receiver's repository and suspends until it returns.
 */
package app.home2

suspend fun HomeViewModel.refresh() = repository.refresh()
