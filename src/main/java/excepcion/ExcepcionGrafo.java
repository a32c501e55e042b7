/*
 * Exception raised by graph operations when a graph error occurs.
 */
package excepcion;

public class ExcepcionGrafo extends Exception {

  public ExcepcionGrafo() {

    super("ExcepcionGrafo (sin mensaje)\n");

  }//end-constructor

  /**
   * The message is prefixed with the class name.
   */
  public ExcepcionGrafo(String s) {

    super("ExcepcionGrafo: \n" + s);

  }//end-constructor

}
