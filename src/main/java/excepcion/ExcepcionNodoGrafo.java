package excepcion;

/*
 * Comunica un error producido en la clase NodoGrafo.
 */
public class ExcepcionNodoGrafo extends Exception {

  public ExcepcionNodoGrafo() {

    super("ExcepcionNodoGrafo (sin mensaje)\n");

  }//end-constructor

  /**
   * Message becomes "ExcepcionNodoGrafo: " plus a newline, then s.
   */
  public ExcepcionNodoGrafo(String s) {

    super("ExcepcionNodoGrafo: \n" + s);

  }//end-constructor

}
