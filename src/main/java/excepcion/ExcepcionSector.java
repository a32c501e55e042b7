package excepcion;

/*
 * Es lanzada por la clase Sector para comunicar un error producido
 * en la clase Sector.
 */
public class ExcepcionSector extends Exception {

  public ExcepcionSector() {

    super("ExcepcionSector (sin mensaje)\n");

  }//end-constructor


  /**
   * Message becomes "ExcepcionSector: " plus a newline, then s.
   */
  public ExcepcionSector(String s) {

    super("ExcepcionSector: \n" + s);

  }//end-constructor

}//end-class
