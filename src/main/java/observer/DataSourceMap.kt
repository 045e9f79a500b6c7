/*
 * Holds data sources by string key for ServiceLocator.
 */
package observer

class DataSourceMap {

    private val sourceMap : HashMap<String, BaseDataSource> = HashMap()

    /**
     * Each source is cleared before all entries are dropped.
     */
    fun clearAll(){
        sourceMap.values.forEach {
            it.clear()
        }
        sourceMap.clear()
    }

    fun getSource(key:String) : BaseDataSource?{
        return sourceMap[key]
    }

    /**
     * Returns a copy, so changing the set leaves the map's keys as they were.
     */
    fun getKeys() : MutableSet<String>{
        return sourceMap.keys.toHashSet()
    }

    /**
     * Replacing a key drops the old source without clearing it; the new source has release called
     * right after it is stored.
     */
    fun putSource(key:String, dataSource: BaseDataSource){
        sourceMap[key] = dataSource
        dataSource.release()
    }

}
