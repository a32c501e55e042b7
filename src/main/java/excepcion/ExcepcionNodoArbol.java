package excepcion;

/*
 * Es lanzada por la clase NodoArbol para comunicar un error producido
 * en la clase NodoArbol.
 */
public class ExcepcionNodoArbol extends Exception {

  public ExcepcionNodoArbol() {

    super("ExcepcionNodoArbol (sin mensaje)\n");

  }//end-constructor


  /**
   * Message becomes "ExcepcionNodoArbol: " plus a newline, then s.
   */
  public ExcepcionNodoArbol(String s) {

    super("ExcepcionNodoArbol: \n" + s);

  }//end-constructor

}//end-class
