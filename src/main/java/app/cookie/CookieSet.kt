/*
 * Keeps one cookie per CookieKey identity in a hash set and iterates by unwrapping each key.
 */
package app.cookie

import okhttp3.Cookie

class CookieSet : CookieCollection {
    val cookies: HashSet<CookieKey> = HashSet()

    override fun addAll(cookies: Collection<Cookie>) {
        val keys = cookies.map(::CookieKey)
        for (key in keys) {
            // HashSet.add keeps an existing equal element, so the old key is removed first to let
            // the newer cookie replace it.
            this.cookies.remove(key)
            this@CookieSet.cookies.add(key)
        }
    }

    override fun iterator(): MutableIterator<Cookie> {
        return object : MutableIterator<Cookie> {
            val delegate = cookies.iterator()
            override fun hasNext(): Boolean {
                return delegate.hasNext()
            }

            override fun next(): Cookie {
                return delegate.next().cookie
            }

            override fun remove() {
                delegate.remove()
            }

        }
    }
}
