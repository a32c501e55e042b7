package excepcion;

/*
 * Es lanzada por la clase Anillo para comunicar un error producido
 * en la clase Anillo.
 */
public class ExcepcionAnillo extends Exception {

  public ExcepcionAnillo() {

    super("ExcepcionAnillo (sin mensaje)\n");

  }//end-constructor


  /**
   * Message becomes "ExcepcionAnillo: " plus a newline, then s.
   */
  public ExcepcionAnillo(String s) {

    super("ExcepcionAnillo: \n" + s);

  }//end-constructor

}//end-class
