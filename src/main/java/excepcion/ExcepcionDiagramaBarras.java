package excepcion;

/*
 * Es lanzada por la clase DiagramaBarras para comunicar un error producido
 * en la clase DiagramaBarras.
 */
public class ExcepcionDiagramaBarras extends Exception {
  
  public ExcepcionDiagramaBarras() {
    
    super("ExcepcionDiagramaBarras (sin mensaje)\n");
    
  }//end-constructor

  
  /**
   * Message becomes "ExcepcionDiagramaBarras: " plus a newline, then s.
   */
  public ExcepcionDiagramaBarras(String s) {
    
    super("ExcepcionDiagramaBarras: \n" + s);
    
  }//end-constructor

}//end-class
