/*
 * Holds a position as two public integer coordinates.
 */
package unnamed;

public class Element {
    public int posX;
    public int posY;
}
