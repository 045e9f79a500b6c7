package glcoords

/**
 * Vertex and texture coordinates of the full-screen quad the camera render chain draws (a
 * triangle strip of four 2D points: bottom-left, bottom-right, top-left, top-right).
 */
enum class GlCoordinateData(private val vertices: FloatArray, private val textures: FloatArray) {
    DEFAULT(
            floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f),
            floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)
    );

    fun vertexCoords(): FloatArray = vertices.copyOf()

    fun textureCoords(): FloatArray = textures.copyOf()
}
