package excepcion;

/*
 * Es lanzada por la clase Circulo para comunicar un error producido
 * en la clase Circulo.
 */
public class ExcepcionCirculo extends Exception {
  
  public ExcepcionCirculo() {
    
    super("ExcepcionCirculo (sin mensaje)\n");
    
  }//end-constructor

  
  /**
   * Message becomes "ExcepcionCirculo: " plus a newline, then s.
   */
  public ExcepcionCirculo(String s) {
    
    super("ExcepcionCirculo: \n" + s);
    
  }//end-constructor

}//end-class
