/*
 * Joins the added elements with a delimiter placed between them, and yields an empty string of
 * length 0 when nothing has been added.
 */
package app.media

class DelimitedStringBuilder(delimiter: CharSequence) {
    private val delimiter: String = delimiter.toString()
    private var emptyValue: String = ""

    // lazily initialized on first use
    private var builder: StringBuilder? = null
    /**
     * A delimiter is appended only when the builder already exists, so it never comes first:
     * adding a, then b, with "," gives "a,b".
     */
    private fun getOrCreateBuilder(): StringBuilder {
        if (builder == null) {
            builder = StringBuilder()
        } else if (builder != null) {
            builder!!.append(delimiter)
        }
        return builder!!
    }

    fun add(newElement: CharSequence): DelimitedStringBuilder {
        getOrCreateBuilder().append(newElement)
        return this
    }

    fun length(): Int {
        return if (builder == null) emptyValue.length else builder!!.length
    }

    val isEmpty: Boolean
        get() = length() == 0

    override fun toString(): String {
        return if (builder == null) emptyValue else builder.toString()
    }
}
