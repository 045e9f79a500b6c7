package analytics

/**
 * Tells the Flutter side which native page is showing, and hands it events and voice texts, over
 * the channel that FlutterEngineHolder binds. While no engine is bound the calls are dropped.
 */
object AnalyticsTracker {

    /** The page named last; "" when no tracked page is showing. */
    private var pageName: String = ""

    @JvmStatic
    fun setPageName(page: String) {
        pageName = page
        FlutterEngineHolder.sendMethodCall("setCurrentPage", mapOf("page" to page))
    }

    @JvmStatic
    fun setCurrentPage(page: String) = setPageName(page)

    /** An event id reached on the current page. */
    @JvmStatic
    fun record(event: String) {
        FlutterEngineHolder.sendMethodCall("record", mapOf("event" to event, "page" to pageName))
    }

    /** A JSON payload (e.g. a home popup) for the Flutter page. */
    @JvmStatic
    fun report(json: String?) {
        FlutterEngineHolder.sendMethodCall("report", mapOf("data" to json))
    }

    @JvmStatic
    fun dispatch(json: String?) = report(json)

    @JvmField
    val voiceBroadcaster = VoiceBroadcaster

    /**
     * Voice announcements the Flutter side plays or shows. The scene its callers name (a page such
     * as "home_dispatch_navi"; "" when it closes) is the current page.
     */
    object VoiceBroadcaster {

        @JvmStatic
        fun notice(json: String?) {
            FlutterEngineHolder.sendMethodCall("voiceNotice", mapOf("data" to json))
        }

        @JvmStatic
        fun show(json: String?) {
            FlutterEngineHolder.sendMethodCall("voiceShow", mapOf("data" to json))
        }

        @JvmStatic
        fun speak(scene: String) = AnalyticsTracker.setPageName(scene)

        @JvmStatic
        fun trackScene(scene: String) = AnalyticsTracker.setPageName(scene)

        @JvmStatic
        fun setCurrentPage(page: String) = AnalyticsTracker.setPageName(page)
    }
}
