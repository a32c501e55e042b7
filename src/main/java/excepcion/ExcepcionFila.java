package excepcion;

/*
 * Es lanzada por la clase Fila para comunicar un error producido
 * en la clase Fila.
 */
public class ExcepcionFila extends Exception {

  public ExcepcionFila() {

    super("ExcepcionFila (sin mensaje)\n");

  }//end-constructor


  /**
   * Message becomes "ExcepcionFila: " plus a newline, then s.
   */
  public ExcepcionFila(String s) {

    super("ExcepcionFila: \n" + s);

  }//end-constructor

}//end-class
