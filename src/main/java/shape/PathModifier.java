/*
 * Content that can transform shape data, returning the changed result from modifyPath.
 */
package shape;

import model.ShapeData;

public interface PathModifier extends Content {
  ShapeData modifyPath(ShapeData path);
}
