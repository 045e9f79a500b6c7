/*
 * Models a to-do component whose module data holds a list of to-do items with an optional link and
 * title. Items are built either field by field or from a TaskEntity. The module derives a
 * comma-joined summary from the items' titles.
 */
package com.briletia.lib.data.entity.component

import com.briletia.lib.data.entity.TaskEntity

/**
 * @describetion : 工作在岗时主页的代办紧急事项
 */
class WorkOnVerifyToDoEntity(
    val todoComponent: TodoComponentEntity?
) {

    class TodoComponentEntity(
        moduleData: ModuleData?,
        styleData: StyleData?,
        stateData: StateData?
    ) : BaseComponentEntity<TodoComponentEntity.ModuleData>(moduleData, styleData, stateData){
        class ModuleData(
            var todoList: List<TodoItemEntity>?,
            val link:String? = null,
            val title:String? = null
            ):BaseComponentEntity.ModuleData(){
            /**
             * Recomputed on each read. It is empty for a null or empty list; otherwise it joins
             * the non-null item titles with commas, so titles A, null, B give "A,B".
             */
            val titleStr: String get() {

                var sb: StringBuilder = StringBuilder()
                if ( todoList.isNullOrEmpty()){
                    return ""
                }

                todoList?.run {
                    forEach {
                        it.run {
                            it.title?.run {
                                if (sb.isNotEmpty()) {
                                    sb.append(",")
                                }
                                sb.append(it.title)
                            }
                        }
                    }
                }

               return sb.toString()
            }
        }

        class TodoItemEntity(
            val title: String? = null,
            val description: String? = null,
            val expiryTime: String? = null,
            private val todoType: Int? = null,
            val businessType: Int? = null,
            val link: String? = null
        ){

            /**
             * A task always maps to the verify type with an empty expiry time.
             */
            constructor(taskEntity: TaskEntity):this(taskEntity.title,taskEntity.description,"",1,taskEntity.type,taskEntity.router)

            companion object{
                const val TYPE_VERIFY = 1
                const val TYPE_REMIND = 2
            }

            val isVerify   by lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
                todoType == TYPE_VERIFY
            }
        }
    }
}
