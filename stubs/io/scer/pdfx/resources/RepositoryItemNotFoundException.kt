// Stand-in for the pdfx Flutter plugin's RepositoryItemNotFoundException (no Maven artifact): thrown when an id is not held.
package io.scer.pdfx.resources

class RepositoryItemNotFoundException(id: String) : Exception("Item with id $id not found")
