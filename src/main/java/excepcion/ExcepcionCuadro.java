package excepcion;

/*
 * Es lanzada por la clase Cuadro para comunicar un error producido
 * en la clase Cuadro.
 */
public class ExcepcionCuadro extends Exception {
  
  public ExcepcionCuadro() {
    
    super("ExcepcionCuadro (sin mensaje)\n");
    
  }//end-constructor

  
  /**
   * Message becomes "ExcepcionCuadro: " plus a newline, then s.
   */
  public ExcepcionCuadro(String s) {
    
    super("ExcepcionCuadro: \n" + s);
    
  }//end-constructor

}//end-class
