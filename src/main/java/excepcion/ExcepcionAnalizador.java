package excepcion;

/*
 * Es lanzada por los analizadores para comunicar un error al analizar
 * un fichero.
 */
public class ExcepcionAnalizador extends Exception {

  public ExcepcionAnalizador() {

    super("ExcepcionAnalizador (sin mensaje)\n");

  }//end-constructor


  /**
   * ToLParser prepends the cause type, giving "ExcepcionAnalizador:\nSAXException:\n...".
   */
  public ExcepcionAnalizador(String s) {

    super("ExcepcionAnalizador:\n" + s);

  }//end-constructor

}//end-class
