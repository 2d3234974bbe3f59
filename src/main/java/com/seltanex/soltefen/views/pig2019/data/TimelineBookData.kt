/*
 * Immutable data classes describe a timeline book: the work itself, the babies it covers, its
 * filled-in pages with positioned photos, and a template whose blueprint lays out placeholder
 * rectangles for each page. Nesting mirrors containment: the top class holds lists of BabiesInWork
 * and Page plus one WorkTemplate, which in turn holds a Blueprint and a Description. As data
 * classes they get structural equality and copy, and they share no state and need no call order.
 */
package com.seltanex.soltefen.views.pig2019.data

data class TimelineBookData(
    val babies_in_work: List<BabiesInWork>,
    val baby_id: Long,
    val id: Int,
    val layout_type: String,
    val locale: String,
    val orientation: String,
    val pages: List<Page>,
    val product_id: Int,
    val type: String,
    val variant_id: Int,
    val virtual: Boolean,
    val work_template: WorkTemplate
) {
    /**
     * avatar is the only nullable field in this class, and nothing checks that from_month is not
     * greater than to_month.
     */
    data class BabiesInWork(
        val avatar: String?,
        val baby_id: Long,
        val birthday: String,
        val code: String,
        val from_month: Int,
        val gender: String,
        val name: String,
        val to_month: Int
    )

    data class Page(
        val date: String,
        val page: Int,
        val photos: List<Photo>,
        val template: String,
        val text: String
    ) {
        /**
         * duration is typed Any, so a caller must check its runtime type before using it, and
         * nothing links taken_at to taken_at_in_ms.
         */
        data class Photo(
            val duration: Any,
            val height: Int,
            val photo_id: String,
            val pos: Pos,
            val taken_at: Long,
            val taken_at_in_ms: Long,
            val type: String,
            val url: String,
            val width: Int
        ) {
            /**
             * x and zoom are Int while y is Double, so the three fields do not share one numeric
             * type.
             */
            data class Pos(
                val x: Int,
                val y: Double,
                val zoom: Int
            )
        }
    }

    data class WorkTemplate(
        val background: String,
        val blueprint: Blueprint,
        val description: Description,
        val has_banner: Boolean,
        val id: Int,
        val name: String,
        val orientation: String
    ) {
        data class Blueprint(
            val height: Double,
            val pages: List<Page>,
            val width: Double
        ) {
            /**
             * Inside Blueprint this Page hides TimelineBookData.Page, so the outer class must be
             * named by its qualified name here.
             */
            data class Page(
                val name: String,
                val placeholders: List<Placeholder>,
                val template: String
            ) {
                /**
                 * props is a plain list of Doubles whose length and meaning the type leaves open.
                 */
                data class Placeholder(
                    val id: String,
                    val props: List<Double>,
                    val rect: Rect,
                    val style: Style,
                    val type: String
                ) {
                    data class Rect(
                        val height: Double,
                        val width: Double,
                        val x: Double,
                        val y: Double,
                        val z: Int
                    )

                    data class Style(
                        val fit: String
                    )
                }
            }
        }

        /**
         * back, front, left and right are typed Any and need runtime type checks before use.
         */
        data class Description(
            val back: Any,
            val front: Any,
            val left: Any,
            val right: Any,
            val template: String,
            val title: String
        )
    }
}
