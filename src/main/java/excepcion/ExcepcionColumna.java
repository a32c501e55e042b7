package excepcion;

/*
 * Es lanzada por la clase Columna para comunicar un error producido
 * en la clase Columna.
 */
public class ExcepcionColumna extends Exception {
  
  public ExcepcionColumna() {
    
    super("ExcepcionColumna (sin mensaje)\n");
    
  }//end-constructor

  
  /**
   * Message becomes "ExcepcionColumna: " plus a newline, then s.
   */
  public ExcepcionColumna(String s) {
    
    super("ExcepcionColumna: \n" + s);
    
  }//end-constructor

}//end-class
