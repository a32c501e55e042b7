package excepcion;

/*
 * Es lanzada por la clase Barra para comunicar un error producido
 * en la clase Barra.
 */
public class ExcepcionBarra extends Exception {
  
  public ExcepcionBarra() {
    
    super("ExcepcionBarra (sin mensaje)\n");
    
  }//end-constructor

  
  /**
   * Message becomes "ExcepcionBarra: " plus a newline, then s.
   */
  public ExcepcionBarra(String s) {
    
    super("ExcepcionBarra: \n" + s);
    
  }//end-constructor

}//end-class
