/*
 * Exception for image errors; each message begins with its class name.
 */
package excepcion;

public class ExcepcionImagen extends Exception {

  public ExcepcionImagen() {

    super("ExcepcionImagen (sin mensaje)\n");

  }//end-constructor

  
  public ExcepcionImagen(String s) {

    super("ExcepcionImagen: \n" + s);

  }//end-constructor

}//end-class
