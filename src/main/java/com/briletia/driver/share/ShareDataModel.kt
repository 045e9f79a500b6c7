/*
 * Describes one share item (a web link, an image or a mini program), with every field optional,
 * and flattens it into a map for the share payload. Each Factory method fills only the fields its
 * kind needs and leaves the rest null. Among the factories, only createDefault sets usePoster to
 * true.
 */
package com.briletia.driver.share

data class ShareDataModel(
    val title: String? = null,
    val descr: String? = null,
    val linkURL: String? = null,
    val thumbURL: String? = null,
    val imageURL: String? = null,
    val qrCodeURL: String? = null,
    val miniProgramUserName: String? = null,
    val miniProgramPath: String? = null,
    val usePoster: Boolean = false,
) {
    companion object Factory {
        fun createDefault(): ShareDataModel {
            // Sets no content fields, only usePoster, so the item carries no title, link or image
            // of its own.
            return ShareDataModel(usePoster = true)
        }

        fun createWebLink(
            linkURL: String,
            title: String? = null,
            descr: String? = null,
            thumbURL: String? = null,
        ): ShareDataModel {
            return ShareDataModel(title = title, descr = descr, linkURL = linkURL, thumbURL = thumbURL)
        }

        fun createImage(
            imageURL: String,
            title: String? = null,
            descr: String? = null,
            thumbURL: String? = null,
        ): ShareDataModel {
            return ShareDataModel(title = title, descr = descr, thumbURL = thumbURL, imageURL = imageURL)
        }

        fun createMiniProgram(
            miniProgramUserName: String,
            miniProgramPath: String? = null,
            title: String? = null,
            descr: String? = null,
            thumbURL: String? = null,
            linkURL: String? = null,
        ): ShareDataModel {
            // linkURL is optional here, but ShareHandler.shareMiniProgram rejects an item whose
            // linkURL is absent.
            return ShareDataModel(
                title = title,
                descr = descr,
                linkURL = linkURL,
                thumbURL = thumbURL,
                miniProgramUserName = miniProgramUserName,
                miniProgramPath = miniProgramPath
            )
        }
    }

    /**
     * Keys match the property names so the receiving side can read them back, and null fields are
     * kept as null entries.
     */
    fun toMap(): Map<String, *> = mapOf(
        "title" to title,
        "descr" to descr,
        "linkURL" to linkURL,
        "thumbURL" to thumbURL,
        "imageURL" to imageURL,
        "qrCodeURL" to qrCodeURL,
        "miniProgramUserName" to miniProgramUserName,
        "miniProgramPath" to miniProgramPath,
        "usePoster" to usePoster
    )
}
