package excepcion;

/*
 * Es lanzada por la clase Fecha para comunicar un error producido
 * en la clase Fecha.
 */
public class ExcepcionFecha extends Exception {

  public ExcepcionFecha() {

    super("ExcepcionFecha (sin mensaje)\n");

  }//end-constructor


  /**
   * Message becomes "ExcepcionFecha: " plus a newline, then s.
   */
  public ExcepcionFecha(String s) {

    super("ExcepcionFecha: \n" + s);

  }//end-constructor

}//end-clase
