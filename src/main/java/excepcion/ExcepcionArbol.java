package excepcion;

/*
 * Es lanzada por la clase Arbol para comunicar un error producido
 * en la clase Arbol.
 */


public class ExcepcionArbol extends Exception {
  
  public ExcepcionArbol() {
    
    super("ExcepcionArbol (sin mensaje)\n");
    
  }//end-constructor

  
  /**
   * Message becomes "ExcepcionArbol: " plus a newline, then s.
   */
  public ExcepcionArbol(String s) {
    
    super("ExcepcionArbol: \n" + s);
    
  }//end-constructor

}//end-class
